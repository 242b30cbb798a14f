/*
 * Score tab that requests record type 2; its initializer runs after the parent sets type to 1.
 */
package com.norvarel;

public class FragmentJiFen_2 extends FragmentJiFen_1 {

    {
        type = 2;
    }
}
