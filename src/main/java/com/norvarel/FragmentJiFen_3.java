/*
 * Score tab that requests record type 3; its initializer runs after the parent sets type to 1.
 */
package com.norvarel;

public class FragmentJiFen_3 extends FragmentJiFen_1 {

    {
        type = 3;
    }
}
