package com.obrenia.bizhub.model.entities.response;

/**
 * Answer to a new post. Nothing reads its content yet, so no field is mapped.
 */
public class NewPostResponse {
}
