package com.obrenia.bizhub.dto;

// here the relation is prepared for the 'rates' part
public class Rate {
    /**
     * One rating for a post; rate is a long with no range enforced here.
     */
    private long post_id;
    private long rate;

    public void setPost_id(long post_id) {
        this.post_id = post_id;
    }

    public void setRate(long rate) {
        this.rate = rate;
    }

    public long getPost_id() {
        return post_id;
    }

    public long getRate() {
        return rate;
    }
}
