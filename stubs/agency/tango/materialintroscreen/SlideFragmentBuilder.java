package agency.tango.materialintroscreen;

/** Stand-in for material-intro-screen's SlideFragmentBuilder: the slide's settings, then build. */
public class SlideFragmentBuilder {

    private final SlideFragment slide = new SlideFragment();

    public SlideFragmentBuilder image(int image) {
        slide.image = image;
        return this;
    }

    public SlideFragmentBuilder backgroundColor(int backgroundColor) {
        slide.backgroundColor = backgroundColor;
        return this;
    }

    public SlideFragmentBuilder buttonsColor(int buttonsColor) {
        slide.buttonsColor = buttonsColor;
        return this;
    }

    public SlideFragmentBuilder title(String title) {
        slide.title = title;
        return this;
    }

    public SlideFragmentBuilder description(String description) {
        slide.description = description;
        return this;
    }

    public SlideFragmentBuilder neededPermissions(String[] neededPermissions) {
        slide.neededPermissions = neededPermissions;
        return this;
    }

    public SlideFragment build() {
        return slide;
    }
}
