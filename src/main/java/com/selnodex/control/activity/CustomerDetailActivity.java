/*
 * Builds a two-tab pager for one customer: the two fragments are created, each gets the launching
 * intent's extras as its arguments, and then the pager adapter and the tab strip are wired to the
 * binding's views.
 */
package com.selnodex.control.activity;

import com.selnodex.R;
import com.selnodex.control.adapter.OrderCenterFagmentPagerAdapter;
import com.selnodex.control.fragment.BaseFragment;
import com.selnodex.control.fragment.CustomerContactFragment;
import com.selnodex.control.fragment.CustomerFollowUpFragment;
import com.selnodex.databinding.ActivityCustomerDetailBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * One customer with its contacts and follow-ups tabs; both tabs get this screen's extras
 * ("data" = the customer) as their arguments.
 */
public class CustomerDetailActivity extends BaseActivity<CustomerDetailViewModel> {
    private final String[] mTitles = {"联系人", "跟进记录"};

    @Override
    public int getTitleById() {
        return R.string.customer_detail_title;
    }

    @Override
    protected void initView() {
        super.initView();
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new CustomerContactFragment());
        fragments.add(new CustomerFollowUpFragment());
        for (BaseFragment fragment : fragments) {
            // When the intent carries no extras, getExtras returns null and both fragments are
            // left without arguments.
            fragment.setArguments(getIntent().getExtras());
        }
        ActivityCustomerDetailBinding binding = (ActivityCustomerDetailBinding) mBinding;
        // mTitles is listed in the same order as the fragments: contacts first, follow-ups second.
        binding.viewPager.setAdapter(new OrderCenterFagmentPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // With two pages the limit is 1, so the tab that is not shown stays alive instead of being
        // rebuilt on every switch.
        binding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        binding.slidingTabs.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_customer_detail;
    }
}
