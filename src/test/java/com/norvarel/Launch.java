/*
 * Manual launcher test. It opens the orders screen when the screen system property is orders and
 * the score screen otherwise, for the email property or alice. It lets the screen settle for three
 * seconds, about 60 of await's 100 allowed rounds, then prints closed if the screen finished
 * itself, or else its visible text.
 */
package com.norvarel;

import android.app.Activity;

import org.junit.Test;

public class Launch extends Screens {

    @Test
    public void launch() throws Exception {
        Activity screen = open("orders".equals(System.getProperty("screen")) ? MyOrderActivity::start : JifenActivity::start,
                System.getProperty("email", ALICE));
        long settled = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > settled);
        System.out.println(screen.isFinishing() ? "closed" : text(screen));
    }
}
