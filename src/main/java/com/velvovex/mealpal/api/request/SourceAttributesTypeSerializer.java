/*
 * Writes a SourceAttributes as a JSON object with two fields, platform and location. The location
 * value comes from Location.location() rather than from the enum name.
 */
package com.velvovex.mealpal.api.request;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class SourceAttributesTypeSerializer extends JsonSerializer<SourceAttributes> {

    @Override
    public void serialize(SourceAttributes sourceAttributes, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
        jsonGenerator.writeStartObject();

        jsonGenerator.writeFieldName("platform");
        jsonGenerator.writeString(sourceAttributes.getPlatform());

        jsonGenerator.writeFieldName("location");
        // A null location throws NullPointerException here, before the object is closed.
        jsonGenerator.writeString(sourceAttributes.getLocation().location());

        jsonGenerator.writeEndObject();
    }
}
