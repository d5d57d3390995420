package android.support.v4.app;

/**
 * STAND-IN, compile-time only: arouter-compiler 1.5.2's RouteProcessor looks this support-library
 * type up (to tell v4 fragments among the @Route targets) and fails when it is missing. The app
 * uses androidx; nothing here extends or uses this class.
 */
public class Fragment {
}
