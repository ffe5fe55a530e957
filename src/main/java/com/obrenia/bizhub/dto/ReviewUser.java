package com.obrenia.bizhub.dto;

/**
 * Author of a review, with the customer's details nested under customer_details.
 */
public class ReviewUser {

    private int id;
    /**
     * Gson leaves this null when the JSON lacks customer_details, so readers check it first.
     */
    private CustomerDetails customer_details;

    public void setId(int id) {
        this.id = id;
    }

    public void setCustomer_details(CustomerDetails customer_details) {
        this.customer_details = customer_details;
    }

    public int getId() {
        return id;
    }

    public CustomerDetails getCustomer_details() {
        return customer_details;
    }
}
