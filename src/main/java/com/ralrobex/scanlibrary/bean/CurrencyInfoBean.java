/*
 * A plain holder with getters and setters for an image string and four banknote strings. Every
 * field is null until set, and nothing here validates or decodes them.
 */
package com.ralrobex.scanlibrary.bean;

/**
 * An image answer: the processed image (`image`, Base64) of the image-process paths, or the
 * banknote fields (`result`) of the currency path.
 */
public class CurrencyInfoBean {
    /**
     * Kept as encoded text; turning it into a bitmap is left to the code that reads it.
     */
    private String image;
    private String currencyName;
    private String currencyCode;
    private String currencyDenomination;
    /**
     * The year stays a String, so no number parsing happens here.
     */
    private String year;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyDenomination() {
        return currencyDenomination;
    }

    public void setCurrencyDenomination(String currencyDenomination) {
        this.currencyDenomination = currencyDenomination;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
