/*
 * Keeps the sound catalogue as four parallel fixed lists that share one list position, so index 1
 * gives "wood_pigeon", "Wood Pigeon Call", "Wood Pigeon" and "wood_pigeon.png" together; adding a
 * sound means adding to all four at the same place.
 */
package com.zensatia.pigeonsound.Model;

import java.util.Arrays;
import java.util.List;

/**
 * The sounds, read by list position: the asset name under song/ without ".mp3", the title, the
 * artist and the image file name under image/.
 */
public class DataModel {
    public static List<String> songPathName = Arrays.asList("rock_pigeon", "wood_pigeon", "turtle_dove");
    public static List<String> songName = Arrays.asList("Rock Pigeon Coo", "Wood Pigeon Call", "Turtle Dove Purr");
    public static List<String> songArtist = Arrays.asList("Rock Pigeon", "Wood Pigeon", "Turtle Dove");
    public static List<String> songImagePathName = Arrays.asList("rock_pigeon.png", "wood_pigeon.png", "turtle_dove.png");
}
