package com.welvera.lightmob;

import android.support.v4.view.PagerAdapter;

import com.welvera.lightmob.adapters.DistributerStockDetailFragmentAdapter;

/**
 * Distributor stock detail report (DistributorReports#stock_detailreport_btn): the "Company" and "Retailer"
 * pages of DistributerStockDetailFragmentAdapter in StockDetailReport's tabbed screen.
 */
public class DistributorStockDetailReportOne extends StockDetailReport {

    @Override
    PagerAdapter adapter() {
        return new DistributerStockDetailFragmentAdapter(getSupportFragmentManager());
    }
}
