/*
 * RecyclerView adapter that shows each order as one line of text with cancel and pay buttons, and
 * passes button taps to an OrderListener by position. The list is held by reference and exposed
 * through getListBeans, so a listener can change an order's status there and have the adapter
 * rebind it. The status also serves as an index into the order_status string array.
 */
package com.norvarel;

import android.content.Context;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsck.k9.ui.R;
import com.songhaoyun.wallet.model.OrderRes;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String[] states;
    private final List<OrderRes.OrderBean.ListBean> listBeans;
    /**
     * Read when a button is tapped, so it must be set before the user taps one.
     */
    private OrderListener orderListener;

    public MyOrderAdapter(Context context, List<OrderRes.OrderBean.ListBean> listBeans) {
        states = context.getResources().getStringArray(R.array.order_status);
        this.listBeans = listBeans;
    }

    public void setOrderListener(OrderListener orderListener) { this.orderListener = orderListener; }
    public List<OrderRes.OrderBean.ListBean> getListBeans() { return listBeans; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Views are
        // looked up by id on every bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The info text is the order number, name, amount and status label separated by spaces,
        // for example A1 mug 30 followed by the label for status 0. A status outside the array's
        // range throws.
        OrderRes.OrderBean.ListBean bean = listBeans.get(position);
        ((TextView) holder.itemView.findViewById(R.id.info)).setText(bean.getOrderNo() + " " + bean.getName() + " " + bean.getAmount() + " " + states[bean.getStatus()]);
        View cancel = holder.itemView.findViewById(R.id.cancel);
        View pay = holder.itemView.findViewById(R.id.pay);
        // Only status 0 shows the buttons; pay copies cancel's visibility, so the two always
        // appear or disappear together.
        cancel.setVisibility(bean.getStatus() == 0 ? View.VISIBLE : View.GONE);
        pay.setVisibility(cancel.getVisibility());
        // The listeners capture this bind's position, not the bean, so the listener finds the
        // order through getListBeans at that index.
        cancel.setOnClickListener(v -> orderListener.cancelOrder(position));
        pay.setOnClickListener(v -> orderListener.toPay(position));
    }

    @Override
    public int getItemCount() { return listBeans.size(); }

    public interface OrderListener {

        void cancelOrder(int position);

        void toPay(int position);
    }
}
