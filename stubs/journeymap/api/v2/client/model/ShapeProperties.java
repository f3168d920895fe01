package journeymap.api.v2.client.model;

/** Stand-in for JourneyMap's API {@code ShapeProperties}: only the members this mod calls. */
public class ShapeProperties {
}
