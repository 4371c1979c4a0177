/*
 * Lists the merchant's sites in a three-column grid, adds a site by name, and opens PlaceActivity
 * for a tapped site. init attaches a SitePresenter and requests the site list. getSite pushes the
 * result into the adapter, and each addSite result requests the list again so a new site appears.
 */
package com.jalnevo.togroup.ui.reservation.merchant;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.reservation.adapter.SiteAdapter;
import com.jalnevo.togroup.ui.reservation.model.Site;
import com.jalnevo.togroup.ui.reservation.presenter.SitePresenter;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.dialog.dialog.AlertDialog;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

public class SiteActivity extends BaseActivity implements ISiteView {
    private ToolbarView toolbarView;
    private RecyclerView id_site_list;
    private SiteAdapter siteAdapter;
    private SitePresenter sitePresenter;
    private Site site;
    private AlertDialog addDialog;

    public static void intentMe(Context context) {
        Intent intent = new Intent(context, SiteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();

        sitePresenter = new SitePresenter();
        sitePresenter.attachView(this);
        sitePresenter.getSite();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        id_site_list = findViewById(R.id.id_site_list);

        id_site_list.setLayoutManager(new GridLayoutManager(this,3));
        // The adapter starts with the stored site, which stays null until getSite delivers one.
        siteAdapter = new SiteAdapter(this, site);

        id_site_list.setAdapter(siteAdapter);
        siteAdapter.setOnItemSiteInfo(new SiteAdapter.OnItemSiteInfo() {
            @Override
            public void siteInfo(View view, Site.SiteInfo siteInfo) {
                // The tapped site's placeId is passed on as PlaceActivity's site id.
                PlaceActivity.intentMe(SiteActivity.this,siteInfo.getPlaceId());
            }
        });

    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("场地管理");
        toolbarView.setLeftBackOnClickListener(view -> finish());
        toolbarView.setRightImageView(R.mipmap.img_tianjia);

        // The right toolbar icon opens the dialog for adding a site.
        toolbarView.setRightOnClickListener(view -> {
            showAddDialog();
        });
    }

    private void showAddDialog(){
        addDialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_add_site).fullWidth().show();
        addDialog.setOnclickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });

        addDialog.setOnclickListener(R.id.tv_makesure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText etSiteType = addDialog.getView(R.id.et_type);
                String siteType = etSiteType.getText().toString().trim();
                // Empty input is not sent and only shows a toast; the dialog closes in both cases.
                if(!siteType.isEmpty()){
                    sitePresenter.addSite(siteType);
                }else{
                    ToastUtil.toast("不能为空");
                }
                addDialog.dismiss();
            }
        });
    }

    @Override
    public void getSite(Site site) {
        // A null result is ignored, so the previously shown list stays.
        if(site!=null) {
            this.site = site;
            siteAdapter.refreshData(this.site);
        }

    }

    @Override
    public void addSite(String str) {
        // The list is requested again after every add result, whatever its message.
        sitePresenter.getSite();
        Toast.makeText(this,str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_site;
    }
}
