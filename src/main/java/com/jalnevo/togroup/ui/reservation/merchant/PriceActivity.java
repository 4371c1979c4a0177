/*
 * Shows and edits a weekly price grid whose header row holds the 7 weekdays and whose header
 * column holds the 24 hours. initViews fills the header lists and a 24×7 content list, then
 * attaches a PriceAdapter to the panel layout. Tapping a cell opens a dialog; the entered amount
 * is written into the cell and sent to the PricePresenter. Each addPrice result triggers getPrice
 * again, which writes the stored prices back into the content list and refreshes the adapter.
 */
package com.jalnevo.togroup.ui.reservation.merchant;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.reservation.adapter.PriceAdapter;
import com.jalnevo.togroup.ui.reservation.model.Price;
import com.jalnevo.togroup.ui.reservation.presenter.PricePresenter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;
import java.util.List;

import sysu.zyb.panellistlibrary.PanelListLayout;

public class PriceActivity extends BaseActivity implements IPriceView {
    private PricePresenter pricePresenter;
    private ToolbarView toolbarView;
    private ListView lv_content;
    private PanelListLayout pl_root;

    /**
     * Indexed first by hour (0–23) and then by weekday (0–6). Every cell reads "未设置价格" until
     * getPrice fills it.
     */
    private List<List<String>> contentList = new ArrayList<>();
    private PriceAdapter adapter;
    private AlertDialog addDialog;
    private Price priceContent = new Price();

    private List<String> rowDataList = new ArrayList<>();

    private List<String> columnDataList = new ArrayList<>();

    public static void intentMe(Context context) {
        Intent intent = new Intent(context, PriceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        pricePresenter = new PricePresenter();
        pricePresenter.attachView(this);
        pricePresenter.getPrice();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        pl_root = findViewById(R.id.id_pl_root);
        lv_content = findViewById(R.id.id_lv_content);
        initRowDataList();
        initColumnDataList();
        initContentDataList();
        initAdapter();
        //设置listview的条目点击事件
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(PriceActivity.this, "你选中的position为：" + position, Toast.LENGTH_SHORT).show();
            }
        });

        // The adapter is attached only after the row, column and content lists are filled and
        // passed to it.
        pl_root.setAdapter(adapter);

    }

    private void initAdapter() {
        adapter = new PriceAdapter(this, pl_root, lv_content, contentList, R.layout.item_price);
        adapter.setInitPosition(8);
        adapter.setSwipeRefreshEnabled(true);
        //设置表格第一行的数据
        adapter.setRowDataList(rowDataList);
        //设置表格第一列的数据
        adapter.setColumnDataList(columnDataList);
        //设置表格第一行第一列的数据
        adapter.setTitle("时/日");
        //设置监听器
        adapter.setOnRefreshListener(new CustomRefreshListener());
        //设置表格内容部分数据
        adapter.setContentDataList(contentList);
        //设置表格的行高
        adapter.setItemHeight(40);
        // A cell tap passes the cell's TextView, its hour index (column) and its weekday index
        // (row).
        adapter.setOnPriceClickListener((tv,column,row)->{
            showPriceDialog(tv,column,row);
        });
    }

    public class CustomRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Pull-to-refresh only stops the spinner; it does not request prices.
            adapter.getSwipeRefreshLayout().setRefreshing(false);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    private void showPriceDialog(TextView textView, int column, int row){
        addDialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_add_price).fullWidth().show();
        addDialog.setOnclickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });

        TextView tvPlaceTime = addDialog.getView(R.id.tv_time);
        // the last hour of the day ends at midnight
        if(column!=23) {
            // Uses the next hour as the end of the slot, for example column 9 → "09:00~10:00".
            // Hour 23 has no next entry, which is why it ends at "~00:00".
            tvPlaceTime.setText( columnDataList.get(column) + "~" + columnDataList.get(column+1));
        }else{
            tvPlaceTime.setText(columnDataList.get(column)+"~00:00");
        }

        addDialog.setOnclickListener(R.id.tv_makesure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText etPlaceType = addDialog.getView(R.id.et_type);
                String placeType = etPlaceType.getText().toString().trim();
                if (!placeType.isEmpty()) {
                    // The cell shows the new value at once, before the presenter answers.
                    textView.setText(placeType);
                    Price.PriceInfo priceInfo = new Price.PriceInfo();
                    // The input is read as whole currency units and stored ×100, for example "35"
                    // → 3500. Text that is not an integer makes parseInt throw
                    // NumberFormatException.
                    priceInfo.setPrice(Integer.parseInt(placeType) * 100);
                    // The weekday is stored 1-based and the hour as its index; getPrice reverses
                    // both mappings.
                    priceInfo.setWeek(""+(row+1));
                    priceInfo.setTimeMin(""+column);
                    pricePresenter.addPrice(priceInfo);
                } else {
                    ToastUtil.toast("不能为空");
                }
                addDialog.dismiss();
            }
        });

    }

    /**
     * 各行的数据
     */
    private void initRowDataList() {
        rowDataList.add("周一");
        rowDataList.add("周二");
        rowDataList.add("周三");
        rowDataList.add("周四");
        rowDataList.add("周五");
        rowDataList.add("周六");
        rowDataList.add("周天");
    }

    /**
     * 各列的数据
     */
    private void initColumnDataList() {
        for (int i = 0; i < 24; i++) {
            // Produces "00:00" through "23:00", and hours below 10 are zero-padded.
            columnDataList.add((i < 10 ? "0" + i : i) + ":00");
        }
    }

    /**
     * 初始化表格内容数据
     */
    private void initContentDataList() {
        // Builds 24 hour lists of 7 weekday cells each.
        for (int i = 0; i < 24; i++) {
            List<String> items = new ArrayList<>();
            for (int j = 0; j < 7; j++) {
                items.add("未设置价格");
            }
            contentList.add(items);
        }
    }

    private void removeData() {
        contentList.remove(10);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("价格管理");
        toolbarView.setLeftBackOnClickListener(view -> finish());
    }

    @Override
    public void getPrice(Price price) {
        for(int i=0;i<price.getList().size();i++){
            Price.PriceInfo priceInfo = price.getList().get(i);
            // Maps a price back to its cell, for example timeMin "9", week "3", price 3550 →
            // contentList[9][2] = "35". Integer division drops the remainder.
            contentList.get(Integer.parseInt(priceInfo.getTimeMin())).set(Integer.parseInt(priceInfo.getWeek())-1,priceInfo.getPrice()/100+"");

        }
        adapter.refreshData(contentList);
    }

    @Override
    public void addPrice(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
        // Prices are reloaded after every add result, whatever its message, so the grid reflects
        // what was stored.
        pricePresenter.getPrice();
    }

    @Override
    public void getOpenInfo() {

    }



    @Override
    public int getLayoutResID() {
        return R.layout.activity_price;
    }
}
