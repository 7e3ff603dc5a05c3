/*
 * Immutable record of one parsed ad entry: text fields for title, subtitle, image and click
 * addresses, label, category and description, plus a style value and an integer priority, all
 * assigned once in the constructor without checks, so null strings pass through unchanged.
 */
package app.ads.model;

import qrstyle.ColorSpec;
import qrstyle.StyleSpec;

public final class ParsedAdItem {
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String clickUrl;

    public final ColorSpec itemType;

    public final String label;
    public final String category;

    public final String description;

    public final int priority;

    public ParsedAdItem(
            String title,
            String subtitle,
            String imageUrl,
            String clickUrl,
            StyleSpec itemType,
            String label,
            String category,
            String description,
            int priority
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;

        this.itemType = itemType;

        this.label = label;
        this.category = category;

        this.description = description;

        this.priority = priority;
    }
}
