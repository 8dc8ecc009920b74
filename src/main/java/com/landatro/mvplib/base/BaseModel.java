package com.landatro.mvplib.base;

/**
 * Root of every model an MVP screen works with (request models, API services, presenters used as models).
 */
public interface BaseModel {
}
