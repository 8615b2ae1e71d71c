package com.zalvevo.e_startup.data.model;

/**
 * Reply type of the unused state-and-city location call; nothing reads its content.
 */
public class CityState {
}
