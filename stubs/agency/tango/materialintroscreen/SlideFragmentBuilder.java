package agency.tango.materialintroscreen;

/**
 * Stand-in for material-intro-screen's SlideFragmentBuilder, under the obfuscated names called:
 * {@code a(int)} = image, {@code b(int)} = backgroundColor, {@code c(int)} = buttonsColor,
 * {@code a(String)} = title, {@code b(String)} = description, {@code a(String[])} = neededPermissions,
 * {@code a()} = build.
 */
public class SlideFragmentBuilder {

    private final SlideFragment slide = new SlideFragment();

    public SlideFragmentBuilder a(int image) {
        slide.image = image;
        return this;
    }

    public SlideFragmentBuilder b(int backgroundColor) {
        slide.backgroundColor = backgroundColor;
        return this;
    }

    public SlideFragmentBuilder c(int buttonsColor) {
        slide.buttonsColor = buttonsColor;
        return this;
    }

    public SlideFragmentBuilder a(String title) {
        slide.title = title;
        return this;
    }

    public SlideFragmentBuilder b(String description) {
        slide.description = description;
        return this;
    }

    public SlideFragmentBuilder a(String[] neededPermissions) {
        slide.neededPermissions = neededPermissions;
        return this;
    }

    public SlideFragment a() {
        return slide;
    }
}
