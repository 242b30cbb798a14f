/*
 * Feeds a fixed list of fragments to the pager and names each page from the jifen_tabs string
 * array. The page count comes from the list, and titles are read at the same position. The array
 * therefore needs at least as many entries as there are fragments, or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package com.norvarel;

import android.content.Context;

import androidx.fragment.app.*;

import com.fsck.k9.ui.R;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.songhaoyun.wallet.base.BaseFragment;

import java.util.List;

public class JiFenPageFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final String[] titles;
    private final List<BaseFragment> fragmentList;

    public JiFenPageFragmentAdapter(Context context, FragmentManager fragmentManager, List<BaseFragment> fragmentList) {
        super(fragmentManager);
        titles = context.getResources().getStringArray(R.array.jifen_tabs);
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() { return fragmentList.size(); }

    @Override
    public Fragment getItem(int position) { return fragmentList.get(position); }

    @Override
    public CharSequence getPageTitle(int position) { return titles[position]; }
}
