/*
 * Holds the signed-in user's details as parsed from the API and hands them out through getters
 * that return each field unchanged, null when the answer left that key out. isBlank is the only
 * derived check, and it looks at the name alone.
 */
package com.appx.core.model;

/**
 * The signed-in user's details as the API sends them (Gson, names as in the JSON).
 */
public class GeneralModel {
    private String id;
    private String name;
    private String phone;
    private String email;
    private String username;
    private String password;
    private String district;
    private String info_1;
    private String info_2;
    private String info_3;
    private String info_4;
    private String info_5;
    private String state;
    private String aadhar_image;
    private String aadhar_status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDistrict() {
        return district;
    }

    public String getInfoOne() {
        return info_1;
    }

    public String getInfoTwo() {
        return info_2;
    }

    public String getInfoThree() {
        return info_3;
    }

    public String getInfofour() {
        return info_4;
    }

    public String getInfofive() {
        return info_5;
    }

    public String getState() {
        return state;
    }

    public String getAadharImage() {
        return aadhar_image;
    }

    public String getAadharStatus() {
        return aadhar_status;
    }

    /** True while the user has not filled in a name. */
    public boolean isBlank() {
        // Trimming first makes a name of only spaces count as missing: "  " trims to "" and gives
        // true, while " a " gives false.
        return name == null || name.trim().isEmpty();
    }
}
