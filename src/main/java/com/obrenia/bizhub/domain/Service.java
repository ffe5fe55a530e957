/*
 * Empty generic marker interface; the service interfaces here extend it raw.
 */
package com.obrenia.bizhub.domain;

public interface Service<T> {}
