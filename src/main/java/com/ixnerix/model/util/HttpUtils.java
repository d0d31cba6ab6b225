/*
 * Shared helpers for the Retrofit network layer. create builds service implementations against
 * HttpKey.BASE_URL and caches them; the static methods wrap strings and files into OkHttp
 * RequestBody objects and multipart parts for uploads. create keeps one Retrofit on the object
 * returned by getInstance. Whenever BASE_URL no longer matches the URL that Retrofit was built
 * with, create rebuilds it and clears the static service cache, so a changed base URL takes effect
 * on the next call. URLRequest splits a URL's query into a map, and sortMapByKey returns a
 * key-sorted copy of a map.
 */
package com.ixnerix.model.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.net.http.retrofit.OkHttpManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

    /**
     * Static and keyed by class name. It is emptied each time Retrofit is rebuilt, so no service
     * bound to an old base URL is returned.
     */
    private static TreeMap<String, Object> serviceMap;
    private Retrofit retrofit;
    /**
     * The base URL the current retrofit was built with; create compares it with HttpKey.BASE_URL
     * on every call.
     */
    private String baseUrl;
    String signHeader;
    private static HttpUtils instance;
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";

    private static long DEFAULT_TIME_OUT = 60;

    private static class SingleHolder {
        static HttpUtils INSTANCE = new HttpUtils();
    }

    private HttpUtils() {
        signHeader = "1";
    }

    public static HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * Creates the cache on first use.
     */
    private static TreeMap<String, Object> getServiceMap() {
        if (serviceMap == null) {
            serviceMap = new TreeMap<>();
        }
        return serviceMap;
    }


    /**
     * Services are cached by fully qualified class name, so interfaces with the same simple name
     * in different packages get separate cache entries.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> clas) {
        // Works on the getInstance object rather than this, so every HttpUtils reference shares
        // one Retrofit and one cache.
        HttpUtils self = getInstance();
        // Example: Retrofit was built with base A and BASE_URL later changes to B. The next create
        // rebuilds Retrofit with B and clears the cache, so each service is created again for B.
        if (self.retrofit == null || !HttpKey.BASE_URL.equals(self.baseUrl)) {
            self.baseUrl = HttpKey.BASE_URL;
            self.retrofit = new Retrofit.Builder().baseUrl(self.baseUrl).client(OkHttpManager.getInstance())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
            getServiceMap().clear();
        }
        if (getServiceMap().containsKey(clas.getName())) {
            return (T) getServiceMap().get(clas.getName());
        } else {
            Object service = getInstance().retrofit.create(clas);
            getServiceMap().put(clas.getName(), service);
            return (T) service;
        }
    }

    /**
     * String转multipart/form-data的RequestBody
     *
     * @param value
     * @return
     */
    public static RequestBody createPartFromString(String value) {
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), value);
    }

    /**
     * 解析单文件
     *
     * @param partName
     * @param filepath
     * @return
     */
    public static MultipartBody.Part prepareFilePart(String partName, String filepath) {
        File file = null;
        try {
            file = new File(filepath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody requestFile =
                RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
        try {
            // The file name is URL-encoded as UTF-8, so "a b.jpg" is sent as "a+b.jpg". If the
            // encoding is unsupported, the method returns null instead of a part.
            return MultipartBody.Part.createFormData(partName, URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 解析文件数组(参数名后加序号)
     *
     * @param partName  参数名
     * @param filepaths 文件路径数组
     * @return
     */
    public static List<MultipartBody.Part> prepareFileParts(String partName, String[] filepaths) {
        // Each file gets its own field name, made of partName plus its index: "img" with three
        // paths gives img0, img1 and img2. The file name is sent unencoded. An exception stops the
        // loop, and the parts built so far are returned.
        List<MultipartBody.Part> parts = new ArrayList<>();
        try {
            for (int i = 0; i < filepaths.length; i++) {
                String filepath = filepaths[i];
                File file = new File(filepath);
                RequestBody requestBody = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                parts.add(MultipartBody.Part.createFormData(partName + i, file.getName(), requestBody));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parts;
    }


    /**
     * String转RequestBody
     *
     * @param value
     * @return
     */
    public static RequestBody parseRequestBody(String value) {
        RequestBody body = RequestBody.create(
                MediaType.parse("text/plain"), value);
        return body;

    }

    /**
     * Sends value as a JSON body, so the caller must pass text that is already serialized JSON.
     */
    public static RequestBody parseListRequestBody(String value) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), value);
        return body;

    }

    /**
     * 图片路径转RequestBody
     *
     * @param value
     * @return
     */
    public static RequestBody parseImageRequestBody(String value) {
        File file = null;
        try {
            file = new File(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("image/*"), file);
        return body;

    }

    /**
     * 生成带文件名的图片参数key
     *
     * @param key
     * @param value
     * @return
     */
    public static String parseImageMapKey(String key, String value) {
        // Takes the text after the last "/" as the file name, or the whole value if there is no
        // "/". For key "file" and value "/sdcard/a.jpg" the result is file"; filename="a.jpg. If
        // Retrofit places such a key inside name="...", the header reads name="file";
        // filename="a.jpg".
        String str = value.substring(value.lastIndexOf("/") + 1, value.length());
        return key + "\"; filename=\"" + str;
    }

    /**
     * 解析url中的参数,并存在map中
     *
     * @param url 需要解析的url
     * @return 解析后的Map
     */
    public Map<String, String> URLRequest(String url) {
        // Values are not URL-decoded. For "h?a=1&b&&c=2=3" the result is {a=1, b="", c=2=3}: empty
        // pairs are skipped, everything after the first "=" is kept, and a repeated key keeps
        // its last value.
        Map<String, String> mapRequest = new HashMap<>();

        // A null here means the URL has no query after "?", so an empty map is returned.
        String strUrlParam = TruncateUrlPage(url);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = strSplit.split("[=]", 2);
            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (!"".equals(arrSplitEqual[0])) {
                    //只有参数没有值，值为空
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * 去掉url中的路径，留下请求参数部分
     *
     * @param strURL url地址
     * @return url请求参数部分
     */
    private String TruncateUrlPage(String strURL) {
        // Returns only the text between the first and second "?": "h?a=1?b=2" gives "a=1". It
        // returns null for a URL of one character or less, and for one with nothing after "?",
        // such as "h?". strURL must not be null, since trim runs first.
        String strAllParam = null;

        strURL = strURL.trim();

        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }


    /**
     * 使用 Map按key进行排序
     *
     * @param map 需要排序的Map
     * @return 排序后的Map
     */
    public Map<String, String> sortMapByKey(Map<String, String> map) {
        // Returns null, not an empty map, for null or empty input, so callers must check the
        // result.
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparator());

        sortMap.putAll(map);

        return sortMap;
    }

    /**
     * Plain natural String order, compared by char code: "B" sorts before "a", and "10" before
     * "9".
     */
    class MapKeyComparator implements Comparator<String> {

        @Override
        public int compare(String str1, String str2) {

            return str1.compareTo(str2);
        }
    }

    /**
     * multipart/form-data
     * 将图片列表封装进multipartBody
     *
     * @param partName
     * @param files
     * @return MultipartBody
     */
    public static MultipartBody imagesToMultipartBody(String partName, List<File> files) {
        // Every file is labelled image/jpeg, whatever its real format.
        return filesToMultipartBody(partName, MediaType.parse("image/jpeg"), files);
    }

    /**
     * 将文件列表封装进multipartBody
     *
     * @param partName
     * @param mediaType
     * @param files
     * @return
     */
    public static MultipartBody filesToMultipartBody(String partName, MediaType mediaType, List<File> files) {
        // Before the files, the body always gets two fixed text fields, file[] and type with the
        // value "feedback". Every file then goes under the same partName.
        int length = files.size();
        File[] array = new File[length];
        files.toArray(array);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("file[]", array.toString());
        builder.addFormDataPart("type", "feedback");
        for (int i = 0; i < length; i++) {
            File file = array[i];
            RequestBody requestBody = RequestBody.create(mediaType, file);
            builder.addFormDataPart(partName, file.getName(), requestBody);
        }
        // Without this call the builder would use its default type, multipart/mixed.
        builder.setType(MultipartBody.FORM);//设置总体类型
        return builder.build();
    }


    /**
     * multipart/form-data
     * 将图片列表转化为MultipartBody.Part列表
     *
     * @param partName
     * @param files
     * @return List<MultipartBody.Part>
     */
    public static List<MultipartBody.Part> imagesToMultipartBodyParts(String partName, List<File> files) {

        // Every file is labelled image/png here, while imagesToMultipartBody uses image/jpeg.
        return filesToMultipartBodyParts(partName, MediaType.parse("image/png"), files);
    }

    /**
     * 将文件列表转化为MultipartBody.Part列表
     *
     * @param partName
     * @param mediaType
     * @param files
     * @return
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(String partName, MediaType mediaType, List<File> files) {
        // All parts share one field name, so the server receives them as a repeated field. An
        // empty list gives an empty part list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // 没有判断file的类型
            RequestBody requestBody = RequestBody.create(mediaType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }
}
