/*
 * Replacement for CityPicker 1.x (subset): keeps a small city database (name, pinyin) that it ships as the
 * list below, written once into the app's databases folder, and searches it by name or pinyin.
 */
package com.zaaach.citypicker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaaach.citypicker.model.City;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private static final String DB_NAME = "lib_citypicker.db";
    private static final String TABLE = "city";
    private static final String CITIES = "北京,beijing;上海,shanghai;天津,tianjin;重庆,chongqing;广州,guangzhou;深圳,shenzhen;"
            + "珠海,zhuhai;汕头,shantou;佛山,foshan;东莞,dongguan;中山,zhongshan;惠州,huizhou;江门,jiangmen;湛江,zhanjiang;"
            + "杭州,hangzhou;宁波,ningbo;温州,wenzhou;嘉兴,jiaxing;绍兴,shaoxing;金华,jinhua;台州,taizhou;南京,nanjing;"
            + "苏州,suzhou;无锡,wuxi;常州,changzhou;南通,nantong;徐州,xuzhou;扬州,yangzhou;合肥,hefei;芜湖,wuhu;福州,fuzhou;"
            + "厦门,xiamen;泉州,quanzhou;南昌,nanchang;赣州,ganzhou;济南,jinan;青岛,qingdao;烟台,yantai;潍坊,weifang;临沂,linyi;"
            + "郑州,zhengzhou;洛阳,luoyang;武汉,wuhan;宜昌,yichang;襄阳,xiangyang;长沙,changsha;株洲,zhuzhou;岳阳,yueyang;"
            + "南宁,nanning;桂林,guilin;柳州,liuzhou;海口,haikou;三亚,sanya;成都,chengdu;绵阳,mianyang;贵阳,guiyang;遵义,zunyi;"
            + "昆明,kunming;大理,dali;拉萨,lasa;西安,xian;宝鸡,baoji;兰州,lanzhou;西宁,xining;银川,yinchuan;乌鲁木齐,wulumuqi;"
            + "呼和浩特,huhehaote;包头,baotou;石家庄,shijiazhuang;唐山,tangshan;保定,baoding;太原,taiyuan;大同,datong;"
            + "沈阳,shenyang;大连,dalian;长春,changchun;吉林,jilin;哈尔滨,haerbin;大庆,daqing;香港,xianggang;澳门,aomen;台北,taibei";

    private final Context mContext;

    public DBManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private File dbFile() {
        return mContext.getDatabasePath(DB_NAME);
    }

    /** Writes the shipped city list into the database file unless it is already there. */
    public void copyDBFile() {
        File file = dbFile();
        if (file.exists()) return;
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        // The public CityPicker DBManager copies a prebuilt database file from the app's assets
        // into this folder. This stub creates the table itself and fills it from CITIES, so
        // searches can only find the cities in that list.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            db.beginTransaction();
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, pinyin TEXT)");
            for (String pair : CITIES.split(";")) {
                String[] p = pair.split(",");
                ContentValues v = new ContentValues();
                v.put("name", p[0]);
                v.put("pinyin", p[1]);
                db.insert(TABLE, null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    private List<City> query(String where, String[] args) {
        copyDBFile();
        List<City> result = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile().getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = null;
        try {
            c = db.query(TABLE, new String[]{"name", "pinyin"}, where, args, null, null, "pinyin");
            while (c.moveToNext()) result.add(new City(c.getString(0), c.getString(1)));
        } finally {
            if (c != null) c.close();
            db.close();
        }
        return result;
    }

    public List<City> getAllCities() {
        return query(null, null);
    }

    public List<City> searchCity(String keyword) {
        String like = "%" + keyword + "%";
        return query("name LIKE ? OR pinyin LIKE ?", new String[]{like, like});
    }
}
