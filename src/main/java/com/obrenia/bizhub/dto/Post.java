/*
 * Gathers one product post with its owner, its industry and the reviews, rates and images attached
 * to it, so one object can carry the whole post. Scalar ids sit beside the nested objects they
 * refer to, but no setter keeps the two in step: setting user leaves user_id as it was, and the
 * reverse. Every accessor is a plain store or read with no validation.
 */
package com.obrenia.bizhub.dto;

public class Post {

    /**
     * id, user_id and industry_id are primitive longs and read 0 until set.
     */
    private long id;
    private long user_id;
    private long industry_id;
    private String name_of_product;
    /**
     * Price is kept as text, so no numeric range or format is checked here.
     */
    private String price;
    private String description;
    private String contact_number;
    private String website_url;
    private String status;
    private PostUser user;
    private Industry industry;

    /**
     * The array setters keep the caller's array itself, not a copy, so changing its elements later
     * also changes what the getters return; unset arrays read null rather than empty.
     */
    private Review[] reviews;
    private Rate[] rates;
    private Image[] images;

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(Image[] images) {
        this.images = images;
    }

    public void setIndustry(Industry industry) {
        this.industry = industry;
    }

    public void setIndustry_id(long industry_id) {
        this.industry_id = industry_id;
    }

    public void setName_of_product(String name_of_product) {
        this.name_of_product = name_of_product;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRates(Rate[] rates) {
        this.rates = rates;
    }

    public void setReviews(Review[] reviews) {
        this.reviews = reviews;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser(PostUser user) {
        this.user = user;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setWebsite_url(String website_url) {
        this.website_url = website_url;
    }

    public long getId() {
        return id;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getIndustry_id() {
        return industry_id;
    }

    public String getName_of_product() {
        return name_of_product;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public String getStatus() {
        return status;
    }

    public PostUser getUser() {
        return user;
    }

    public Industry getIndustry() {
        return industry;
    }

    public Review[] getReviews() {
        return reviews;
    }

    public Rate[] getRates() {
        return rates;
    }

    public Image[] getImages() {
        return images;
    }
}
