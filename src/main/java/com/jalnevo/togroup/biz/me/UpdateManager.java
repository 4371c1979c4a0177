/*
 * Checks a version endpoint and, when the server reports a newer build, guides the user through
 * downloading and installing the new package. Update compares versions with isNeedUpdate, then
 * picks a download URL from the channel metadata and shows a confirmation dialog that leads to
 * startDownload and openAPK. forceUpdate compares versions with judgeUpdata and shows
 * showNoticeDialog, which leads to showDownloadDialog and downloadAPK. downloadAPK's background
 * thread reports to mHandler, which moves the bar, closes the dialog and calls installAPK. The
 * network callbacks fill the version fields and mustUpdate that the dialogs read later, while
 * progress and cancelFlag pass between the download thread, the handler and the cancel button.
 */
package com.jalnevo.togroup.biz.me;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.ansen.http.net.HTTPCaller;
import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UpdateBean;
import com.jalnevo.togroup.biz.login.AccountParse;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.bridge.AppManager;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.util.ChannelUtil;
import com.jalnevo.togroup.util.ToastUtil;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Pattern;

public class UpdateManager {
	/**
	 * Assigned in showDownloadDialog before the download thread starts; mHandler writes to it on
	 * every DOWNLOADING message.
	 */
	private ProgressBar mProgress;
	private Context mContext; 
	private static final String savePath = "/sdcard/updateAPK/"; 
	private static final String saveFileName = savePath + "ToGroup.apk";
	/**
	 * Whole-number percentage computed on the download thread and read by mHandler when it handles
	 * a DOWNLOADING message.
	 */
	private int progress;
	/**
	 * A new dialog is built on each startDownload call, so only the most recent download's dialog
	 * is held here.
	 */
	private ProgressDialog progressDialog;
    /* 下载中 */
    private static final int DOWNLOADING = 1;
    /* 下载完成 */
    private static final int DOWNLOADED = 2;
    /* 下载失败 */
    private static final int DOWNLOAD_FAILED = 3;
	/**
	 * Reset to false when downloadAPK starts, set to true by the cancel button and checked by the
	 * download loop after each chunk is written.
	 */
	private boolean cancelFlag = false;
	private String clientVersion = "";
	private String forceVersion ="";
	private String lastestVersion = "";
	/**
	 * Used as the message body of the notice dialog.
	 */
	private String updateDescription = "请更新最新版本" ;
	private boolean hasNewVersion = true ;
	/**
	 * Overwritten by every forceUpdate response. It decides the notice dialog's negative button
	 * label and action, and whether the download dialog gets a cancel button.
	 */
	private boolean mustUpdate = true ;
	//更新app的地址
	private String apkUrl = "https:\\/\\/updates.example\\/appDownload\\/app-huawei-release-unaligned_100_jiagu_sign.apk" ;
	private AlertDialog alertDialog1;
	private AlertDialog alertDialog2;
	private boolean isUpdate = false;
    /**
     * Channel value read from the app's metadata in Update; it selects which package URL is
     * offered.
     */
    private String appMetaData;

	/**
	 * Dialogs, toasts and startActivity all use this context, so it generally has to be an
	 * Activity for the dialogs to show.
	 */
	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * Posts to the version endpoint and, on success, decides whether to offer the channel's
	 * package. When isNeedToast is false, the "lookup failed" and "already latest" toasts are
	 * suppressed, so the check can run silently.
	 */
	public void Update(boolean isNeedToast)
	{

		new VolleyController("UpData", Request.Method.POST, UrlConstant.URL_PLATFORM_ANDROID_VERSION,
				null, new BaseHttpListener() {

			@Override
			public void onSuccess(String tag, String msg, String time) {
				super.onSuccess(tag, msg, time);
				// The third callback argument holds the response body that is parsed into the
				// bean.
				UpdateBean updateBean = AccountParse.getInstance().upDateParse(time).getUpdateBean();

				clientVersion = getVersion();
				lastestVersion = updateBean.lastest;
				forceVersion = updateBean.force;

				// A latest version of "0" is treated as a failed lookup rather than as a real
				// version.
				if(lastestVersion.equals("0") )
				{
					if (isNeedToast) {
						Toast.makeText(mContext,"获取新版本信息失败",Toast.LENGTH_SHORT).show();
					}
				}else{

					// Compares the clientVersion and lastestVersion values that were assigned just
					// above.
					if (isNeedUpdate()){

						String downloadUrl="";
                        // Each recognised channel value maps to its own package URL and opens the
                        // same dialog. An empty value, or one not in the chain, leads to no dialog
                        // and no toast.
                        appMetaData = ChannelUtil.getAppMetaData(mContext);
                        if (!appMetaData.isEmpty()){
							if(appMetaData.equals("baidu")){
								downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_baidu.apk";
								showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("qihu360")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_qihu360.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("yingyongbao")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_yingyongbao.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("huawei")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_huawei.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("xiaomi")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_xiaomi.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("zhushou91")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_zhushou91.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("wandoujia")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_wandoujia.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("leshi")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_leshi.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("chuizi")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_chuizi.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("vivo")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_vivo.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("oppo")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_oppo.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("meizu")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_meizu.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("lianxiang")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_lianxiang.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("yingyonghui")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_yingyonghui.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("pp")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_pp.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("poster")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_poster.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("website")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("goolgleplay")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/goolgleplay.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("mcdonald")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_mcdonald.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("airport")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_airport.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("customs")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_customs.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("factoryA")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_factoryA.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("factoryB")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_factoryB.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("factoryC")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_factoryC.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("factoryD")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_factoryD.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("factoryE")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_factoryE.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("factoryF")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_factoryF.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("factoryG")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_factoryG.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("factoryH")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_factoryH.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("factoryI")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_factoryI.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("factoryJ")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_factoryJ.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("communityA")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_communityA.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("communityB")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_communityB.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("communityC")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_communityC.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("communityD")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_communityD.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("communityE")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_communityE.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("communityF")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_communityF.apk";
                                showUpdaloadDialog(downloadUrl);
                            }else if(appMetaData.equals("communityG")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_communityG.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("communityH")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_communityH.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("communityI")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_communityI.apk";
                                showUpdaloadDialog(downloadUrl);

                            }else if(appMetaData.equals("communityJ")){
                                downloadUrl="http:\\/\\/download.updates.example\\/apk\\/App_communityJ.apk";
                                showUpdaloadDialog(downloadUrl);
                            }
						}



                    }else{
						if (isNeedToast) {
							Toast.makeText(mContext,"App已是最新版本",Toast.LENGTH_SHORT).show();
						}

					}
				}
			}

			// Only delegates to the base listener, so a failed request shows nothing even when
			// isNeedToast is true.
			@Override
			public void onError(String tag, String msg) {
				super.onError(tag, msg);
			}
		}).execute();



	}

	/**
	 * Splits both versions on dots and returns false unless each has at least two parts. It then
	 * compares the parts numerically from the left over the shorter length, and the first part
	 * that differs decides. For example, "1.2.3" against "1.3" is equal at index 0 and 2 < 3 at
	 * index 1, so the result is true. "1.2" against "1.2.1" has an equal common prefix and returns
	 * false, because the extra part is never looked at. A part that is not a number makes
	 * Integer.parseInt throw out of this method.
	 */
	private boolean isNeedUpdate() {
		String clientVer[] = clientVersion.split("\\.");
		String serverVer[] = lastestVersion.split("\\.");
		if(clientVer.length < 2 || serverVer.length < 2)
			return false;
		for(int i = 0; i < Math.min(clientVer.length, serverVer.length); i++) {
			if(Integer.parseInt(clientVer[i]) < Integer.parseInt(serverVer[i]))
				return true;
			if(Integer.parseInt(clientVer[i]) > Integer.parseInt(serverVer[i]))
				return false;
		}
		return false;
	}
	/**
	 * The positive button starts the download from the given URL; the negative button has no
	 * listener and just closes the dialog.
	 */
	private void showUpdaloadDialog(final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setTitle("版本升级")
				.setIcon(R.mipmap.togroup_logo)
				.setMessage("发现新版本！请及时更新")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						startDownload(url);


					}

				})
				.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * Downloads the file through HTTPCaller while a horizontal progress dialog tracks it. The
	 * dialog is shown only when the start callback reports the total size, and it cannot be
	 * dismissed by the user. When the download finishes, the dialog is closed and the file is
	 * handed to the installer.
	 */
	private void startDownload(String url){
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载新版本");
		progressDialog.setCancelable(false);
		// The same path is passed to openAPK, so the installer opens exactly the file this
		// download wrote.
		final String path = Utils.getSaveFilePath(url);
		HTTPCaller.getInstance().downloadFile(url, path, null, new ProgressUIListener() {
			@Override
			public void onUIProgressStart(long totalBytes) {
				// The maximum and the progress are both raw byte counts cast to int, so the bar
				// fills in proportion to the bytes received.
				progressDialog.setMax((int) totalBytes);
				progressDialog.show();
			}

			@Override
			public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
				progressDialog.setProgress((int) numBytes);
			}

			@Override
			public void onUIProgressFinish() {
				ToastUtil.toast("下载完成");
				progressDialog.dismiss();
				openAPK(path);
			}
		});
	}

	private void openAPK(String path) {
		File apkFile = new File(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri data;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			//Android 7.0 起需通过 FileProvider 提供安装包的 Uri
			data = FileProvider.getUriForFile(mContext, "com.jalnevo.togroup.fileprovider", apkFile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //Flag_grant 添加目录读取权限
		} else {
			data = Uri.fromFile(apkFile);
		}
		// The package-archive MIME type is what routes this intent to the system installer.
		intent.setDataAndType(data, "application/vnd.android.package-archive");
		mContext.startActivity(intent);

	}

	/**
	 * With isFirstView true, the notice appears only when the force version is newer than the
	 * installed one, so a startup check stays quiet otherwise. With isFirstView false, the user is
	 * told either way: the notice when the latest version is newer, a toast when it is not.
	 * hasNewVersion and mustUpdate are recomputed on every response before any dialog reads them.
	 */
	public void forceUpdate(final boolean isFirstView) {
		new VolleyController("UpData", Request.Method.POST, UrlConstant.URL_PLATFORM_ANDROID_VERSION,
				null, new BaseHttpListener() {

			@Override
			public void onSuccess(String tag, String msg, String time) {
				super.onSuccess(tag, msg, time);
				UpdateBean update = AccountParse.getInstance().upDateParse(time).getUpdateBean();

				clientVersion = getVersion();
				LogUtils.e("当前版本号："+clientVersion);
				lastestVersion = update.lastest;
				LogUtils.e("最新的版本号:"+lastestVersion);
				forceVersion = update.force ;
				LogUtils.e("强制更新的版本号:"+forceVersion);
				LogUtils.e("更新地址:"+forceVersion);
				hasNewVersion = judgeUpdata(lastestVersion);
				mustUpdate = judgeUpdata(forceVersion);


					if(!isFirstView){
						if(hasNewVersion){
							showNoticeDialog();
						}else{
							ToastUtil.toast("您已经更新到最新版本了");
						}

					} else {

						// Gives the same result as the mustUpdate value computed above from
						// forceVersion.
						if (judgeUpdata(forceVersion)){
							showNoticeDialog();
						}

					}


				}



		}).execute();

	}
	/**
	 * The dialog cannot be cancelled by back or an outside touch, so one of the two buttons has to
	 * be pressed. When mustUpdate is true, declining exits the whole app through AppManager;
	 * otherwise declining only closes the dialog.
	 */
	public void showNoticeDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("发现新版本 ："+lastestVersion);
		builder.setMessage(updateDescription);
		builder.setPositiveButton("现在更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});

		builder.setNegativeButton(mustUpdate?"退出程序":"待会更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(mustUpdate){
					AppManager.getAppManager().AppExit(mContext);
				};

			}
		});

		alertDialog1 = builder.create();
		alertDialog1.setCancelable(false);
		alertDialog1.show();


	}


	/**
	 * mProgress is assigned from the inflated layout before downloadAPK starts its thread, so
	 * mHandler already has a bar to update. The cancel button is added only when the update is not
	 * mandatory, and pressing it just sets cancelFlag for the thread to see.
	 */
	public void showDownloadDialog(){

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("正在更新");

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.dialog_softupdate_progress, null);
		mProgress = (ProgressBar)v.findViewById(R.id.update_progress);

		builder.setView(v);

		if(!mustUpdate)
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					cancelFlag = true;

				}
			});

		alertDialog2 = builder.create();
		alertDialog2.setCancelable(false);
		alertDialog2.show();
		downloadAPK();

	}

	/**
	 * Streams apkUrl to the save path on a new thread in 1024-byte chunks, posting messages to
	 * mHandler rather than touching views itself.
	 */
	public void downloadAPK(){
		cancelFlag = false;

		new Thread(new Runnable(){
			@Override
			public void run() {
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					URL url = new URL(apkUrl);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					int length = conn.getContentLength();
					is = conn.getInputStream();

					// mkdir creates only the last missing directory level, not any missing
					// parents.
					File file = new File(Utils.getSaveFilePath(apkUrl)).getParentFile();
					if(!file.exists()){
						file.mkdir();
					}
					File apkFile = new File(Utils.getSaveFilePath(apkUrl));
					fos = new FileOutputStream(apkFile);
					int count = 0;
					byte[] buf = new byte[1024];

					// read returns -1 at end of stream, which sends DOWNLOADED and leads to
					// installation. Progress is a percentage of the content length. For example,
					// 1,024,000 bytes read of 2,048,000 gives (int)(0.5 × 100) = 50.
					while(true){
						int numread = is.read(buf);
						count += numread;
						progress =(int)(((float)count / length) * 100);
						mHandler.sendEmptyMessage(DOWNLOADING);
						if(numread <= 0){
							mHandler.sendEmptyMessage(DOWNLOADED);
							break;
						}
						fos.write(buf,0,numread);
						// A cancelled loop leaves without sending DOWNLOADED, so no install is
						// started and the file keeps only what was written so far.
						if(cancelFlag){
							break;
						}
					}
					// The streams are closed here and again in finally; the second close goes
					// through closeQuietly, which swallows any IOException.
					fos.close();
					is.close();
				} catch (Exception e) {
					// Any failure while connecting, creating the file or reading the stream ends
					// up in a single "network disconnected" toast.
					mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
					e.printStackTrace();
				} finally {
					closeQuietly(fos);
					closeQuietly(is);
				}

			}
		}).start();
	}

	/**
	 * Skips null references and swallows IOException, so cleanup in finally cannot throw past the
	 * catch block.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	/**
	 * Returns silently when the file does not exist. The NEW_TASK flag lets this start the
	 * installer from a context that is not an Activity.
	 */
	public void installAPK(){
		File apkFile = new File(Utils.getSaveFilePath(apkUrl));
		if(!apkFile.exists())
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri data;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			data = FileProvider.getUriForFile(mContext, "com.jalnevo.togroup.fileprovider", apkFile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			data = Uri.parse("file://" + apkFile.toString());
		}
		intent.setDataAndType(data,
				"application/vnd.android.package-archive");
		mContext.startActivity(intent);

	}

	/**
	 * Returns true only when the given version is newer than clientVersion. The shorter array is
	 * padded with "0" so both have the same length, non-digits are removed from each part, and the
	 * parts are compared numerically from the left. For example, server "2.1" against client
	 * "2.0.5" becomes "2.1.0" against "2.0.5": equal at index 0, and 1 > 0 at index 1, so the
	 * result is true. Equal versions, and any exception while parsing, give false.
	 */
	public boolean judgeUpdata(String updataString){
		//判断版本号的正则表达式
		Pattern p = Pattern.compile("[^0-9]");
		String[] serverStr=updataString.split(("[.]"));
		String[] clientStr=clientVersion.split(("[.]"));
		if(serverStr.length!=clientStr.length){
			if(serverStr.length>clientStr.length){
				int oldLength=clientStr.length;
				clientStr=Arrays.copyOf(clientStr,serverStr.length);
				for(int i=oldLength;i<serverStr.length;i++){
					clientStr[i]="0";
				}
			}else{
				int oldLength=serverStr.length;
				serverStr=Arrays.copyOf(serverStr,clientStr.length);
				for(int i=oldLength;i<clientStr.length;i++){
					serverStr[i]="0";
				}
			}
		}
		try{
			for(int i=0; i <clientStr.length; i++)
			{
				// A part that becomes empty after stripping, such as the "" left when
				// clientVersion is empty, makes Integer.valueOf throw, and the catch then returns
				// false.
				String m = p.matcher(serverStr[i]).replaceAll("");
				String n = p.matcher(clientStr[i]).replaceAll("");
				if(Integer.valueOf(m.trim()).intValue()==Integer.valueOf(n.trim()).intValue()){
					LogUtils.e(m+"="+n);
				}else if(Integer.valueOf(m.trim())<Integer.valueOf(n.trim())){
					LogUtils.e(m+"="+n);
					return false;
				}else{
					LogUtils.e(m+"="+n);
					return true;
				}
			}
		}catch (Exception e){
			return false ;
		}
		return false;
	}


	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs UpdateManager, so
	 * messages from the download thread are handled on that thread, where the views may be
	 * changed.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what){
				case DOWNLOADING:
					// Messages are queued, so the bar shows the value of progress at the time a
					// message is handled, not the time it was sent.
					mProgress.setProgress(progress);
					break;
				case DOWNLOADED:
					if(alertDialog2!=null){
						alertDialog2.dismiss();
					}
					// The dialog is dismissed before the installer opens, so the finished dialog
					// does not stay behind it.
					installAPK();
					break;
				case DOWNLOAD_FAILED:
					Toast.makeText(mContext, "网络断开，请稍候再试", Toast.LENGTH_LONG).show();
					break;

			}
		}
	};

	/**
	 * Returns this package's versionName, or "" when the lookup fails. With "", split gives a
	 * single part, so isNeedUpdate returns false and judgeUpdata returns false through its catch
	 * block.
	 */
	public String getVersion(){

			try {
				PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
				String version = packageInfo.versionName;
				return version;
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
	}

}
