/*
 * Tab fragment that shows one list of score records as lines of text. onCreateView makes a
 * ReqViewModel scoped to this fragment, observes its score-list result and requests the records
 * for the current type at once, using the account of the hosting JifenActivity. Subclasses change
 * only the type. Only successful replies change the text, so after a failed request the text stays
 * as it was.
 */
package com.norvarel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.*;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.songhaoyun.wallet.base.BaseFragment;
import com.songhaoyun.wallet.viewmodel.ReqViewModel;

public class FragmentJiFen_1 extends BaseFragment {

    /**
     * Record type sent to the server. Subclasses overwrite it in instance initializers, which run
     * after this initializer and before any view is created.
     */
    protected int type = 1;
    private ReqViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView records = new TextView(getContext());
        // Scoped to this fragment, so each tab gets its own LiveData and the tabs' score lists
        // never overwrite one another.
        viewModel = new ViewModelProvider(this).get(ReqViewModel.class);
        viewModel.getScoreListLiveData().observe(this, it -> {
            if (it.isSuccess()) {
                // The first getData is the parsed ScoreRes and the second is its record list; each
                // record prints through ScoreBean.toString, one per line.
                records.setText(TextUtils.join("\n", it.getData().getData()));
            }
        });
        request();
        return records;
    }

    public void request() {
        // Throws ClassCastException if the host activity is not a JifenActivity.
        viewModel.scoreList(((JifenActivity) getActivity()).getAccount().getEmail(), type);
    }
}
