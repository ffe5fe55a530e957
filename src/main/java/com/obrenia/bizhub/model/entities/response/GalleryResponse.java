package com.obrenia.bizhub.model.entities.response;

/**
 * Gallery of a user. Nothing reads its content yet, so no field is mapped.
 */
public class GalleryResponse {
}
