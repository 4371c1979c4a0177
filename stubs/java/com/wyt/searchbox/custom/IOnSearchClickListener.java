/*
 * Stand-in for the SearchBox library (com.wyt.searchbox, not served by Maven): receives the text
 * submitted in a SearchFragment.
 */
package com.wyt.searchbox.custom;

public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}
