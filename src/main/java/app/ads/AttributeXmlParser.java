/*
 * Joins XmlPullParser and AttributeSet into one type, so a single object serves both.
 */
package app.ads;

import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * 这个接口只是简单的将<code>XmlPullParser</code>和<code>AttributeSet</code>两个接口聚合为一个。
 * 当需要同时解析xml和其中的属性时可以使用该接口。 <br>
 * 
 * @see android.util.AttributeSet
 * @see org.xmlpull.v1.XmlPullParser
 */
public interface AttributeXmlParser extends XmlPullParser, AttributeSet {
    /**
     * Declared again because both parent interfaces define this method.
     */
    String getAttributeNamespace(int index);
}
