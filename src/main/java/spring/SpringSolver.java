package spring;

/**
 * One step of a damped spring pulling a position toward its target, for SpringBackAnimator.
 * dampingRatio 1 settles without overshoot; response is the spring's period in seconds.
 */
public final class SpringSolver {
    public final double stiffness;
    public final double damping;

    public SpringSolver(float dampingRatio, float response) {
        // k = (2π / response)²: a response of 0.5 gives 16π², about 158.
        this.stiffness = Math.pow(2 * Math.PI / response, 2);
        // c = 4π·ratio / response is critical damping at ratio 1. A ratio of 1 and a response of
        // 0.5 give 8π, about 25.1.
        this.damping = 4 * Math.PI * dampingRatio / response;
    }

    /**
     * The velocity after dt seconds: the old one less the damping share, plus the pull of the
     * spring from position toward target.
     */
    public double computeVelocity(double velocity, float dt, double target, double position) {
        // One explicit Euler step. With damping 25.1, the factor 1 - damping·dt stays positive
        // only for dt under about 0.04s.
        return velocity * (1 - damping * dt) + stiffness * (target - position) * dt;
    }
}
