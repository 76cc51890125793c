package com.talvolix.lifes.entity;

/**
 * Answer of the car-wash verification check, under the name ProfessWash_Fragment parses it with: the
 * {@link CarVerifData} wrapper. A null result means verification may go on with the returned values;
 * any other result is a message for the user.
 */
public class VerfiData extends CarVerifData {
}
