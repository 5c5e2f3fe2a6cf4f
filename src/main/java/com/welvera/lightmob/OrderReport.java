package com.welvera.lightmob;

import android.support.v4.view.PagerAdapter;

import com.welvera.lightmob.adapters.OrderReportFragmentAdapter;

/**
 * Distributor order report (DistributorReports#orderreport_btn): the "Date" and "Client and Date" pages
 * of OrderReportFragmentAdapter in StockDetailReport's tabbed screen.
 */
public class OrderReport extends StockDetailReport {

    @Override
    PagerAdapter adapter() {
        return new OrderReportFragmentAdapter(getSupportFragmentManager());
    }
}
