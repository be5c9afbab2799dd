/*
 * A plain holder for recognised text lines, each a WordsResultBean carrying its words.
 */
package com.ralrobex.scanlibrary.bean;

import java.util.ArrayList;
import java.util.List;

/** A text recognition answer: one entry per recognised line (`words_result[].words`). */
public class WordInfoBean {
    /**
     * Starts as an empty list, so the getter returns non-null unless a setter has passed null.
     */
    private List<WordsResultBean> words_result = new ArrayList<>();

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public void setWords_result(List<WordsResultBean> words_result) {
        this.words_result = words_result;
    }

    public static class WordsResultBean {
        private String words;

        /**
         * words is set only here, because the bean has no setter.
         */
        public WordsResultBean(String words) {
            this.words = words;
        }

        public String getWords() {
            return words;
        }
    }
}
