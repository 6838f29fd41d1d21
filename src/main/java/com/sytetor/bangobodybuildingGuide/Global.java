/*
 * Holds the group number that Home sets and that SubGroup and StoryDetail read to choose their
 * content.
 */
package com.sytetor.bangobodybuildingGuide;

public class Global {
    public static int group = 0;
}
