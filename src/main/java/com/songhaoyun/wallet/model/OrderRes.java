/*
 * Order-list reply as parsed by Gson: data holds an OrderBean whose list has one ListBean per
 * order. Status is the only mutable field, so a screen can update an order in place.
 * MyOrderAdapter also uses it as an index into its status labels.
 */
package com.songhaoyun.wallet.model;

import java.util.List;

public class OrderRes extends BaseRes<OrderRes.OrderBean> {

    public static class OrderBean {

        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {

            private String orderNo, name, amount;
            private int status;

            public String getOrderNo() { return orderNo; }
            public String getName() { return name; }
            public String getAmount() { return amount; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
        }
    }
}
