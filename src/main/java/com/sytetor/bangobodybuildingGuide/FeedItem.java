package com.sytetor.bangobodybuildingGuide;

/**
 * The item that OnItemClickListener hands on. Nothing creates one yet.
 */
public class FeedItem {
}
