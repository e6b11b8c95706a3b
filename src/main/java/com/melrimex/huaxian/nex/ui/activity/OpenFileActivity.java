/*
 * Downloads the file at the link passed in the intent's "bundle" extra and shows it in the
 * layout's FileReaderView. initData reads the link, and initView derives a local name from it and
 * starts downLoad. downLoad streams the response into the external Download folder on a worker
 * thread. The file field is written on that thread and read on the UI thread when the view is told
 * to show it; onDestroy stops the view.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;

import com.tencent.smtt.sdk.TbsReaderView;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.FileReaderView;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OpenFileActivity extends BaseCompatActivity implements TbsReaderView.ReaderCallback{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.open_file)
    FileReaderView openFile;
    private Bundle bundle;
    private String clickHref;
    /**
     * Shared between the download thread, which assigns it before writing, and the Runnable posted
     * to the UI thread, which reads its path.
     */
    private File file;
    private String fileType;

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a Bundle under "bundle"; without it the getString call below
        // throws a NullPointerException.
        bundle = getIntent().getBundleExtra("bundle");
        clickHref = bundle.getString("clickHref");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_open_file;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "查看文件");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        fileType = getFileType(clickHref);
        // The name is the last path segment of the link, so a link ending in /docs/a.pdf is saved
        // as a.pdf.
        downLoad(clickHref, parseName(clickHref));

    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    /**
     * 下载文件到 Download 目录并打开
     */

    public void downLoad(final String path, final String name) {
        // 开启子线程下载文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 访问网络, 获取最新的资源
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 设置网络连接超时
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    // 设置连接网络的格式
                    conn.setRequestProperty("Charset", "UTF-8");
                    // 设置请求的方式
                    conn.setRequestMethod("GET");
                    // 访问网络的返回码
                    int code = conn.getResponseCode();
                    // Only status 200 is saved; any other code ends the thread with no message to
                    // the user.
                    if(code == 200){
                        // 进行文件下载
                        InputStream is = conn.getInputStream();
                        FileOutputStream fos = null;
                        if(is != null){
                            // 对下载的文件进行存储
                            file = new File(Environment.getExternalStorageDirectory()+"/Download", name);
                             fos = new FileOutputStream(file);
                            byte[] b = new byte[1024];
                            int len;
                            // read returns the count it filled, up to 1024, and -1 at end of
                            // stream; only len bytes are written, so a short last chunk adds no
                            // stale bytes from the buffer.
                            while ((len = is.read(b)) != -1) {
                                fos.write(b, 0, len);
                            }
                            is.close();
                        }
                        if(fos != null){
                            fos.flush();
                            fos.close();
                        }
                        if(!new File(file.getPath()).exists()){
                            ToastUtils.showToast("文件不存在", 1);
                        }else{
                            ToastUtils.showToast("前往文件管理-Download文件夹查看", 1);
                            // Views may only be touched on the UI thread, so showing the file is
                            // posted there from the worker.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    openFile.show(file.getPath());
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Bad URLs, timeouts and I/O errors all end here and are only printed.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 解析文件名称
     */
    private String parseName(String route) {
        String fileName = null;
        try {
            // lastIndexOf returns -1 when there is no slash, which gives the whole string; a
            // trailing slash gives an empty name, and the finally block replaces it with the
            // current time in milliseconds.
            fileName = route.substring(route.lastIndexOf("/") + 1);
        }  finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    /**
     * 获取文件的后缀名(根据url)
     */
    private String getFileType(String url) {
        if (TextUtils.isEmpty(url)) return "";
        // Example: b/report.docx gives docx; with no dot the result is empty.
        int i = url.lastIndexOf('.');
        if (i > -1) {
            return url.substring(i + 1);
        }
        return "";
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(openFile != null){
            openFile.stop();
        }
    }
}
