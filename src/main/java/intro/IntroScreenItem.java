package intro;

/** One onboarding page: its picture, its title picture and its text. */
public final class IntroScreenItem {
    /**
     * image and titleImage are drawable resource ids for setImageResource.
     */
    public final int image;
    public final int titleImage;
    public final String description;

    public IntroScreenItem(int image, int titleImage, String description) {
        this.image = image;
        this.titleImage = titleImage;
        this.description = description;
    }
}
