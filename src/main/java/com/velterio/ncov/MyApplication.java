/*
 * Sets up the whole process once at start. It publishes the instance in a static field, opens the
 * "velterio" greenDAO database and one shared DaoSession, installs an OkHttp client with
 * 100-second timeouts into OkHttpUtils, and relaxes the StrictMode thread policy. The static
 * fields stay null until onCreate has run.
 */
package com.velterio.ncov;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.velterio.ncov.db.DaoMaster;
import com.velterio.ncov.db.DaoSession;
import com.velterio.ncov.utils.MyOpenHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getApp returns null before then.
     */
    public static  MyApplication applicationContext ;
    public  static DaoSession daoSession;
    public static Database database ;



    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this ;

        initDb() ;
        initHttp() ;
        initMainThread() ;

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so that classes in secondary dex files can be loaded before
        // onCreate and the code it calls.
        MultiDex.install(this);
    }

    public static MyApplication getApp(){
        return applicationContext ;
    }

    public void clearAppCache(){

    }

    /**
     * 配置数据库
     */
    private void initDb(){

        MyOpenHelper helper = new MyOpenHelper(this,"velterio",null) ;
        // Opens or creates the database through MyOpenHelper. The DaoSession below is built on
        // this one connection and shared through the static fields.
        database  = helper.getWritableDb() ;
        daoSession = new DaoMaster(database).newSession() ;
    }

    private void initMainThread(){
        // permitAll disables every thread-policy check, so disk and network work on the main
        // thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }


    private void initHttp(){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .build();

        // Every later OkHttpUtils request, including the download in DownloadService, uses this
        // client and its 100-second connect and read timeouts.
        OkHttpUtils.initClient(okHttpClient);

    }
}
