/*
 * Two strings bound by Gson from "question" and "answer". Each stays null if its key is missing,
 * and the answer carries HTML markup rather than plain text.
 */
package com.zalvevo.e_startup.data.model.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question and its answer (HTML).
 */
public class FAQDetails {

    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
