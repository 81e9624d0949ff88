// Stand-in for the persistentsearch library (com.quinny898.library.persistentsearch.SearchResult):
// written from the app's calls, not from the library's source.
package com.quinny898.library.persistentsearch;

/**
 * A suggestion of the search box. The app only names this type in SearchListener.onResultClick;
 * this SearchBox shows no suggestions, so none is ever made.
 */
public class SearchResult {
}
