/*
 * Holds one word string, null until setWord is called.
 */
package com.ixnerix.model.entity.home;

public class SearchBean {
    private String word;
    public String getWord() { return word; }
    public void setWord(String word) { this.word = word; }
}
