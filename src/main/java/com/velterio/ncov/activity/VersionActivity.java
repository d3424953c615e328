/*
 * Displays the latest app version details passed in through the starting Intent and, when the
 * update flag allows, lets the user download the new package. initView reads the extras url,
 * version, flag, date and intro, fills the text views, and keeps mUrl for later. Tapping the
 * update text requests storage-write permission. Only a grant leads to updateApp, which hands the
 * url, a target directory and a file name to DownloadService.
 */
package com.velterio.ncov.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.velterio.ncov.DownloadService;
import com.velterio.ncov.R;
import com.velterio.ncov.utils.FileUtil;

/*
 * @方法介绍   系统版本页面
 */
public class VersionActivity extends BaseActivity {

    @Bind(R.id.tv_version)
    TextView mTvVersion;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    @Bind(R.id.tv_intro)
    TextView mTvIntro;

    /**
     * Package address kept from the Intent so updateApp can use it after the permission prompt.
     */
    private String mUrl;
    private String mUpdateFlag;
    private String mVersion;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    //Url App安装包下载地址  flag是否提示更新   version最新版本号   date最新版本发布日期  intro最新版本简述
    private void initView() {
        mUrl = getIntent().getStringExtra("url");
        mVersion = getIntent().getStringExtra("version");
        if(mVersion!=null){
            mTvVersion.setText(mVersion);
        }
        mUpdateFlag = getIntent().getStringExtra("flag");
        // mTvOk is made visible only when flag equals "是"; any other value leaves its visibility
        // as the layout set it.
        if (mUpdateFlag.equals("是")) {
            mTvOk.setVisibility(View.VISIBLE);
        }
        String date = getIntent().getStringExtra("date");
        if(date!=null){
            mTvDate.setText(date);
        }
        String intro = getIntent().getStringExtra("intro");
        if(intro!=null){
            // Turns line breaks that arrive as literal backslash text into real newlines. The
            // backslash-r-backslash-n pair is replaced first: for a\r\nb written as plain
            // characters the result is a, newline, b, whereas replacing backslash-n first would
            // leave a stray backslash-r in the text.
            intro = intro.replace("\\r\\n","\n");
            intro = intro.replace("\\n","\n");
            mTvIntro.setText(intro);
        }


    }

    private void initData() {
    }


    /**
     * Back closes the page; the update text goes through the permission check instead of
     * downloading directly.
     */
    @OnClick({R.id.iv_back, R.id.tv_ok})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                requestPermission();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through the permission library, with a TipInfo that carries
     * a title and a message explaining that the package is saved to local disk. Denial only shows
     * a toast, so no download starts.
     */
    private void requestPermission() {
        PermissionsUtil.requestPermission(this,
                new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        updateApp();
                    }
                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        Toast.makeText(VersionActivity.this, "您拒绝了授权", Toast.LENGTH_LONG).show();
                    }
                },
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, true,
                new PermissionsUtil.TipInfo("提示", "需要磁盘写权限， " +
                        "将安装包下载到本地安装", null, null));
    }

    /**
     * Derives the file name from mUrl and a cache directory path ending in /files, then starts
     * DownloadService with them under the extras url, dir and filename, the keys the service is
     * handed.
     */
    void updateApp() {

        String fileName = FileUtil.getFilename(mUrl);
        String storeDirPath = FileUtil.getFileCacheDirPath(this,"/files");
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url",mUrl);
        intent.putExtra("dir",storeDirPath);
        intent.putExtra("filename",fileName);
        startService(intent);
    }
}
