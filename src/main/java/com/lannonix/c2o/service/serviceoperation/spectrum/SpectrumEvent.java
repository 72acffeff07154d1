package com.lannonix.c2o.service.serviceoperation.spectrum;

import java.util.Date;

/**
 * Describes a Spectrum Event.
 * 
 */
public interface SpectrumEvent {

	/**
	 * Used to fetch event info from the Spectrum server.
	 * 
	 * @return - The direct resolver object to be passed around between objects.
	 */
	public SpectrumServerConnection getResolver();

	/**
	 * Used to set the resolver for the event info to be formatted.
	 * 
	 * @param resolver
	 *            - The direct resolver object to be passed around between
	 *            objects.
	 */
	public void setResolver(SpectrumServerConnection resolver);

	// Attributes for creating an event
	public static class CreateEventAttributes {
		/**
		 * Zero is the unset value for the model, cause and severity fields.
		 */
		public int evModelID = 0;
		public int evCauseID = 0;
		public int evSeverity = 0;
        /**
         * This flag records which constructor was used. The no-argument form always leaves it
         * false with empty arrays, never null ones.
         */
        public boolean evAddAttrs;
		public int[] evAddAttrIDList;
		public String[] evAddAttrValList;

		public CreateEventAttributes() {
            this.evAddAttrs = false;
            this.evAddAttrIDList = new int[0];
            this.evAddAttrValList = new String[0];
		}

		/**
		 * The two arrays are stored as given, without copying, so later changes by the caller show
		 * through. They are expected to pair up index by index, one ID to one value.
		 */
		public CreateEventAttributes(int[] attrIDList, String[] attrValList) {
            this.evAddAttrs = true;
            this.evAddAttrIDList = attrIDList;
            this.evAddAttrValList = attrValList;
		}
	}

	/**
	 * Get the ID of the event.
	 * 
	 * @return ID of event
	 */
	public String getID();

	/**
	 * This function returns the local integer ID of this event (for local look
	 * up purposes in the event hash map etc.). Note the local ID may repeat in
	 * other instances of this class (for example when different remote Spectrum
	 * events are created).
	 * 
	 * @return ID of event
	 */
	public int getLocalIntID();

	/**
	 * Returns the local timestamp of the event.
	 * 
	 * @return - Date of creation of the event
	 */
	public Date getCreationDate();

	/**
	 * Returns the creator of the event. Typically a human user.
	 * 
	 * @return - The creator of the event
	 */
	public String getCreator();

	/**
	 * The type of event. Refer to the Spectrum SDK.
	 * 
	 * @return int Representing the type of event.
	 */
	public int getEventType();

	/**
	 * The (full) modelHandle of the Spectrum model associated with this event.
	 * 
	 * @return - Full ModelHandle of Spectrum Device
	 */
	public int getModelHandle();

	/**
	 * This is the highest domain model of spectrum model associated with this
	 * event. Uses the 32-bit modelHandle returned by the server. Refer to
	 * Spectrum SDK.
	 * 
	 * @return The domain model Id.
	 */
	public int getDomainModelHandle();

	/**
	 * The integer value of the domain associated with this event
	 * 
	 * @return Domain id
	 */
	public int getDomainID();

	/**
	 * The full integer form of model ID. Refer to the Spectrum SDK.
	 * 
	 * @param domainModelID
	 *            - The domain Model ID
	 * @param modelID
	 *            - The model ID
	 * @return Full model handle.
	 */
	public int calcModelHandle(int domainModelID, int modelID);

	/**
	 * Model name of the model (applicable for model based filters and combined
	 * filters, else returns null).
	 * 
	 * @return the modelName for the model attached to the event.
	 */
	public String getModelName();

	/**
	 * Model type of the model (applicable for model based filters and combined
	 * filters, else returns null).
	 * 
	 * @return Model type of model.
	 */
	public String getModelType();

	/**
	 * Model type name of the model (applicable for model based filters and
	 * combined filters, else returns null).
	 * 
	 * @return model type name of the model.
	 */
	public String getModelTypeName();

	/**
	 * Severity of the event. Using values from Spectrum API
	 * 
	 * @return Severity of the event.
	 */
	public int getSeverity();

	/**
	 * Returns the string object information. Gets all the properties of the
	 * class.
	 * 
	 * @return String value of all event's properties
	 */
	public String toString();
}
