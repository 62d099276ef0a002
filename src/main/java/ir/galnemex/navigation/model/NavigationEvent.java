package ir.galnemex.navigation.model;

import ir.galnemex.geo.Maneuver;

/**
 * One guidance instruction: the maneuver of route step {@code index}, with the distance to it
 * when known (null means "now", without a distance). The command names the maneuver type
 * (TURN_LEFT, ROUND_SQUARE, ARRIVED, ...).
 */
public class NavigationEvent {

    private final int index;
    private final Maneuver maneuver;
    private Double distance;
    /**
     * Bearing in degrees of the approach to the maneuver point; null when not known.
     */
    private final Double bearing;
    private NavigationEvent nextEvent;

    public NavigationEvent(int index, Maneuver maneuver) {
        this(index, maneuver, null, null);
    }

    public NavigationEvent(int index, Maneuver maneuver, Double distance) {
        this(index, maneuver, distance, null);
    }

    public NavigationEvent(int index, Maneuver maneuver, Double distance, Double bearing) {
        this.index = index;
        this.maneuver = maneuver;
        this.distance = distance;
        this.bearing = bearing;
    }

    public int getIndex() {
        return index;
    }

    public Maneuver getManeuver() {
        return maneuver;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getBearing() {
        return bearing;
    }

    public boolean hasDistance() {
        return distance != null;
    }

    public String getCommand() {
        return maneuver == null ? null : maneuver.getCommand();
    }

    /**
     * The maneuver type, the key of its icon and sound.
     */
    public String getType() {
        return getCommand();
    }

    /**
     * The spoken/written text of the maneuver.
     */
    public String getDescription() {
        return maneuver == null ? null : maneuver.getManeuver();
    }

    /**
     * The text shown on arrival; null for any other maneuver.
     */
    public String getArrivalText() {
        return "ARRIVED".equals(getCommand()) ? getDescription() : null;
    }

    /**
     * The exit to take at a roundabout, from the maneuver's "exit" metadata; null when absent.
     */
    public String getRoundSquareExit() {
        return maneuver == null || maneuver.getMetadata() == null ? null : maneuver.getMetadata().get("exit");
    }

    /**
     * Going on straight needs no instruction; such steps are passed over when looking for the next
     * one to announce.
     */
    public boolean isSilent() {
        String command = getCommand();
        return "STRAIGHT".equals(command) || "KEEP_GOING".equals(command) || "HEAD".equals(command);
    }

    /**
     * Leaving a roundabout is told with the roundabout itself, so it gets no announcement of its
     * own.
     */
    public boolean isIntermediate() {
        return "EXIT_ROUNDABOUT".equals(getCommand());
    }

    /**
     * A roundabout is announced together with the instruction that follows it.
     */
    public boolean needsNextInstruction() {
        return "ROUND_SQUARE".equals(getCommand());
    }

    public NavigationEvent getNextEvent() {
        return nextEvent;
    }

    public void setNextEvent(NavigationEvent nextEvent) {
        this.nextEvent = nextEvent;
    }

    /**
     * True when other is null or tells something else: another step, maneuver type or distance.
     */
    public boolean isDifferentFrom(NavigationEvent other) {
        if (other == null) {
            return true;
        }
        if (index != other.index) {
            return true;
        }
        String command = getCommand();
        if (command == null ? other.getCommand() != null : !command.equals(other.getCommand())) {
            return true;
        }
        return distance == null ? other.distance != null : !distance.equals(other.distance);
    }

    @Override
    public String toString() {
        return "NavigationEvent{index=" + index + ", command=" + getCommand() + ", distance=" + distance
                + ", bearing=" + bearing + ", next=" + nextEvent + '}';
    }
}
