package com.appx.core.model;

/**
 * The attempt of a subjective test, with the link to its checked answer sheet (a PDF).
 */
public class TestSubjectiveResultModel extends TestAttemptModel {
    private String response_pdf_link;

    public String getResponsePdfLink() {
        return response_pdf_link;
    }
}
