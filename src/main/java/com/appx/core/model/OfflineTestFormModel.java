/*
 * Collects the offline test registration answers as plain strings, with no checks or conversion.
 * The choice fields (exam, both languages, centre city, district, tehsil, enrolled, option) have
 * getters as well as setters, so a choice can be read back before posting. The personal text
 * fields (name, mobile, email, care of, date of birth, address) have setters only.
 */
package com.appx.core.model;

/**
 * The offline test registration form as it is posted. The choices are set by the form screen as
 * they are made, the text fields once the form passes its checks.
 */
public class OfflineTestFormModel {
    /**
     * All fourteen fields are declared in this one statement and start null. Any field never set
     * is posted as null.
     */
    private String fullName, mobile, email, careOf, dob, selectedExam, language1, language2, examCenterCity, address,
            district, tehsil, enrolled, selectedOption;

    /**
     * These setters have no matching getters, so once set, the values leave only with the posted
     * object.
     */
    public void setFullName(String fullName) { this.fullName = fullName; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setEmail(String email) { this.email = email; }
    public void setCareOf(String careOf) { this.careOf = careOf; }
    public void setDob(String dob) { this.dob = dob; }
    public String getSelectedExam() { return selectedExam; }
    public void setSelectedExam(String selectedExam) { this.selectedExam = selectedExam; }
    public String getLanguage1() { return language1; }
    public void setLanguage1(String language1) { this.language1 = language1; }
    public String getLanguage2() { return language2; }
    public void setLanguage2(String language2) { this.language2 = language2; }
    public String getExamCenterCity() { return examCenterCity; }
    public void setExamCenterCity(String examCenterCity) { this.examCenterCity = examCenterCity; }
    public void setAddress(String address) { this.address = address; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getTehsil() { return tehsil; }
    public void setTehsil(String tehsil) { this.tehsil = tehsil; }
    public String getEnrolled() { return enrolled; }
    public void setEnrolled(String enrolled) { this.enrolled = enrolled; }
    public String getSelectedOption() { return selectedOption; }
    public void setSelectedOption(String selectedOption) { this.selectedOption = selectedOption; }
}
