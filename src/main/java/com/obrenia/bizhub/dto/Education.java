/*
 * Declares an empty package-private class, visible only inside this package.
 */
package com.obrenia.bizhub.dto;

class Education {
}
