/*
 * A plain holder for six permit fields, each a Field whose words holds the recognised text.
 */
package com.ralrobex.scanlibrary.bean;

/** A permit recognition answer: each field of `words_result` holds its text in `words`. */
public class CardInfoBean {
    /**
     * Every field starts as an empty Field, so a getter returns non-null unless a setter has been
     * given null.
     */
    private Field CardNum = new Field();
    private Field NameChn = new Field();
    private Field NameEng = new Field();
    private Field Sex = new Field();
    private Field Birthday = new Field();
    private Field ValidDate = new Field();

    public Field getCardNum() { return CardNum; }
    public Field getNameChn() { return NameChn; }
    public Field getNameEng() { return NameEng; }
    public Field getSex() { return Sex; }
    public Field getBirthday() { return Birthday; }
    public Field getValidDate() { return ValidDate; }

    public void setCardNum(Field f) { CardNum = f; }
    public void setNameChn(Field f) { NameChn = f; }
    public void setNameEng(Field f) { NameEng = f; }
    public void setSex(Field f) { Sex = f; }
    public void setBirthday(Field f) { Birthday = f; }
    public void setValidDate(Field f) { ValidDate = f; }

    public static class Field {
        /**
         * Null until filled, so a Field that nothing has filled carries no text.
         */
        public String words;
    }
}
