package com.selnodex.view.sortrecyclerview;

/**
 * A list entry of the contact picker: its data, display name and index letter (A-Z or #).
 */
public class SortModel<T> {
    private T data;
    private String name;
    /**
     * "#" or a single capital letter. PinyinComparator reads it without a null check, so it must
     * be set on every entry before sorting.
     */
    private String letters;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
