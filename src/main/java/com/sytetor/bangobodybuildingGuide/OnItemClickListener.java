/*
 * Callback that hands a tapped FeedItem to the object registered for it.
 */
package com.sytetor.bangobodybuildingGuide;

public interface OnItemClickListener {

    void onItemClick(FeedItem item) ;
}
